/*
 * Tests AdvertiseComplianceJob's gates under Robolectric, as they sit on DateManagementUtils and
 * TimeLimitUtils. A raw socket server on loopback answers every request with a Date header set per
 * call, and NETWORK_TIME_URL is pointed at it, so the network gates see a chosen day and time.
 * gate() runs a gate, waits for the threads it started, runs the main looper and returns how often
 * the runnable ran. TimeLimitUtils keeps its codes in static collections, which are cleared by
 * reflection before each test so codes from one test cannot block another.
 */
package com.unity3d.player.job;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import com.unity3d.player.common.util.DateManagementUtils;
import com.unity3d.player.common.util.TimeLimitUtils;
import java.lang.reflect.Field;
import java.io.*;
import java.net.*;
import java.time.Duration;
import java.util.*;
import java.util.function.Consumer;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdvertiseComplianceJobTest {
    private final AdvertiseComplianceJob job = new AdvertiseComplianceJob();
    private ServerSocket server;
    private String date;

    @Before
    public void setUp() throws Exception {
        // Without this, a code such as "w" or "p" recorded by an earlier test would suppress runs
        // here.
        for (String f : new String[]{"periodicCodes", "lastRunTimes"}) {
            Field fd = TimeLimitUtils.class.getDeclaredField(f);
            fd.setAccessible(true);
            Object o = fd.get(null);
            if (o instanceof Map) ((Map<?, ?>) o).clear(); else ((Set<?>) o).clear();
        }
        // JDK's HttpServer overwrites any Date header, so answer raw HTTP on loopback.
        server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        // Serves one request per connection until the socket is closed. Closing it makes accept
        // throw, and the catch then ends the thread quietly.
        new Thread(() -> {
            try {
                while (true) try (Socket s = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
                    // Skips the request line and headers up to the blank line that ends them, then
                    // answers.
                    while (!in.readLine().isEmpty()) { }
                    // The date field is read when the response is written, so each gate call sees
                    // the value gate() set just before it.
                    s.getOutputStream().write(("HTTP/1.1 200 OK\r\nDate: " + date
                            + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes());
                }
            } catch (IOException closed) { }
        }).start();
        // Port 0 lets the system choose a free port, and the URL then uses whatever port was
        // picked.
        DateManagementUtils.NETWORK_TIME_URL = "http://127.0.0.1:" + server.getLocalPort() + "/";
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    /** Runs a gate for the Date header d; returns how often r ran once its thread ended. */
    private int gate(String d, Consumer<Runnable> call) throws Exception {
        date = d;
        // A one-element array lets the lambda increment the count.
        int[] n = {0};
        // Threads that existed before the call are ignored, the server thread among them.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        call.accept(() -> n[0]++);
        // Waits up to 2 s for each new thread with the default "Thread-" name, so the gate's
        // network check has finished before counting.
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (!before.contains(t) && t.getName().startsWith("Thread-")) t.join(2000);
        // Runs any work the gate's thread posted back to the main looper.
        ShadowLooper.idleMainLooper();
        return n[0];
    }

    @Test
    public void weekdayAndWeekendGates() throws Exception {
        String wed = "Wed, 07 Jan 2026 12:00:00 GMT", sun = "Sun, 04 Jan 2026 12:00:00 GMT";
        // With a Wednesday date, noWeek runs and onWeek does not; the Sunday lines below expect
        // the opposite.
        assertEquals(1, gate(wed, job::noWeek));
        assertEquals(0, gate(wed, job::onWeek));
        assertEquals(0, gate(sun, job::noWeek));
        assertEquals(1, gate(sun, job::onWeek));
        // Friday 17:00 GMT is Saturday 01:00 in China
        assertEquals(1, gate("Fri, 02 Jan 2026 17:00:00 GMT", job::onWeek));
        // On a weekday nothing runs, and no time is recorded for "w", since the Sunday call right
        // after still runs. A second Sunday call within 5 seconds is blocked.
        assertEquals(0, gate(wed, r -> job.onWeekSecondsLimit("w", 5, r)));
        assertEquals(1, gate(sun, r -> job.onWeekSecondsLimit("w", 5, r)));
        assertEquals(0, gate(sun, r -> job.onWeekSecondsLimit("w", 5, r)));
        // The periodic gate's first run happens at once; the looper idle in gate() lets it run.
        assertEquals(1, gate(sun, r -> job.onWeekSecondsImplement("p", 5, r)));
    }

    @Test
    public void daysAndAfterTimeRules() throws Exception {
        // One day is 86,400,000 ms, so the 3-day threshold is 259,200,000 ms.
        long day = 24L * 3600 * 1000;
        Context c = RuntimeEnvironment.getApplication();
        SharedPreferences sp = c.getSharedPreferences("DateManagement", 0);
        // A first run 3 days plus 1 s ago passes dayLater(3), and one 3 days minus 1 min ago does
        // not.
        for (long[] k : new long[][]{{3 * day + 1000, 1}, {3 * day - 60000, 0}}) {
            sp.edit().putLong("first_run_time", System.currentTimeMillis() - k[0]).commit();
            // dayLater reads only the stored first-run time, so no Date header is needed.
            assertEquals(k[1], gate(null, r -> job.dayLater(3, r)));
        }
        // first run: time is recorded and 0 days have passed
        sp.edit().clear().commit();
        // With nothing stored, the current time is saved and 0 elapsed days meet dayLater(0).
        assertEquals(1, gate(null, r -> job.dayLater(0, r)));
        assertTrue(sp.getLong("first_run_time", 0) > 0);
        // AD_START_TIME 2026-01-01 00:00:00 China = 2025-12-31 16:00:00 GMT
        assertEquals(0, gate("Wed, 31 Dec 2025 15:59:59 GMT", job::afterTime));
        assertEquals(1, gate("Wed, 31 Dec 2025 16:00:01 GMT", job::afterTime));
        // With the server closed, the connection fails and the network time comes back as 0, so
        // both network gates must not run.
        server.close();
        assertEquals(0, gate(null, job::afterTime));
        assertEquals(0, gate(null, job::onWeek));
    }

    @Test
    public void perCodeTimingRules() {
        int[] a = {0}, b = {0}, p = {0}, q = {0};
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // For code "a" the first call runs and the second, at the same moment, is blocked; code
        // "b" is counted on its own.
        job.secondsLimit("a", 10, () -> a[0]++);
        job.secondsLimit("a", 10, () -> a[0]++);
        job.secondsLimit("b", 10, () -> b[0]++);
        // At 9999 ms "a" is still inside its 10 s window, and at 10000 ms it runs again, for a
        // total of 2.
        main.idleFor(Duration.ofMillis(9999));
        job.secondsLimit("a", 10, () -> a[0]++);
        main.idleFor(Duration.ofMillis(1));
        job.secondsLimit("a", 10, () -> a[0]++);
        assertEquals(2, a[0]);
        assertEquals(1, b[0]);

        // A second start with code "p" is ignored, so "p" has one chain while "q" starts its own.
        job.secondsImplement("p", 5, () -> p[0]++);
        job.secondsImplement("p", 5, () -> p[0]++);
        job.secondsImplement("q", 5, () -> q[0]++);
        main.idle();
        assertEquals(1, p[0]);
        main.idleFor(Duration.ofMillis(4999));
        assertEquals(1, p[0]);
        main.idleFor(Duration.ofMillis(1));
        assertEquals(2, p[0]);
        // Runs at 0 and 5 s, then at 10 and 15 s within the next 10 s, giving 4 for each code.
        main.idleFor(Duration.ofSeconds(10));
        assertEquals(4, p[0]);
        assertEquals(4, q[0]);
    }
}
