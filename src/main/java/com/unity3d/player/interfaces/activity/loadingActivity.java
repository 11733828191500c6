/*
 * Splash activity that shows a consent panel and then opens the game activity. onCreate sets the
 * splash layout and, 100 ms later, adds the panel with its three buttons on top of it. One button
 * opens a web page in an external viewer, one removes the panel and opens the game, and one ends
 * the process. The static helpers all work through the static activity field, so onCreate must run
 * before any of them. The remaining helpers read text files from assets into dialogs, or log in
 * with TapTap and then open the game.
 */
package com.unity3d.player.interfaces.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jq.csjjzm.tkjcg.R;
import com.taptap.sdk.kit.internal.callback.TapTapCallback;
import com.taptap.sdk.kit.internal.exception.TapTapException;
import com.taptap.sdk.login.TapTapAccount;
import com.taptap.sdk.login.TapTapLogin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class loadingActivity extends Activity {

    public static boolean enableLog = false;

    /**
     * Set in onCreate. Every static helper reads this field, so it must be set before any of them
     * runs.
     */
    public static loadingActivity activity;
    public static View consentPanel;

    /**
     * The scope list passed to TapTap login.
     */
    public static String[] scopes = {"public_profile"};
    /**
     * Set to true only after a successful TapTap login.
     */
    public static Boolean isLoggedIn = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.splashactivity);

        Handler mainHandler = new Handler(Looper.getMainLooper());
        // showProgressView runs 100 ms later on the main thread, after setContentView, so
        // addContentView layers the panel above the splash layout.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showProgressView();
            }
        }, 100);

    }






    public static void showActivity(){
        // new Handler() binds to the calling thread's looper, so the caller needs one. One second
        // later this starts the game activity and finishes this one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                    Intent loadingIntent = new Intent(activity,AdsUnityPlayerActivity.class);
                    activity.startActivity(loadingIntent);
                    activity.finish();
            }
        }, 1000);
    }
    public static void initTap(){
        // On success it sets isLoggedIn and opens the game. On failure it finishes the activity
        // and exits the process. On cancel it only logs, which leaves the user on this screen.
        TapTapLogin.loginWithScopes(activity, scopes, new TapTapCallback<TapTapAccount>() {
            @Override
            public void onSuccess(@NonNull TapTapAccount t) {
                Log.e("2025---tap","登录成功");
                isLoggedIn = true;
                showActivity();
            }

            @Override
            public void onFail(@NonNull TapTapException exception) {
                Log.e("2025---tap","登录失败"+exception.toString()+"----"+exception.getMessage());
                activity.finish();
                System.exit(0);
            }

            @Override
            public void onCancel() {
                Log.e("2025---tap","登录取消");
            }
        });
    }

    public static void showProgressView() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The panel uses wrap-content sizing and is centered in the content frame.
        params.gravity = Gravity.CENTER;
        consentPanel = View.inflate(activity, R.layout.showlogo, null);
        activity.addContentView(consentPanel, params);
        Button policyButton = consentPanel.findViewById(R.id.tv_xieyi1);
        policyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the policy address with ACTION_VIEW, so it is handled outside this app.
                Intent policyIntent = new Intent(Intent.ACTION_VIEW);
                policyIntent.setData(Uri.parse("https://notes.example/s/privacy"));
                activity.startActivity(policyIntent);
            }
        });

        // This button removes the panel, waits 200 ms and then calls showActivity, which waits
        // another second. The game therefore opens about 1.2 s after the tap.
        Button agreeButton = consentPanel.findViewById(R.id.exit);
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ViewGroup) activity.findViewById(android.R.id.content)).removeView(loadingActivity.consentPanel);
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showActivity();
                    }
                }, 200);
            }
        });

        // This button finishes the activity and calls System.exit(0), which ends the whole
        // process.
        Button exitButton = consentPanel.findViewById(R.id.qued);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
                System.exit(0);
            }
        });
    }

    public static void showyszc(){
        // Reads the policy text from assets. If the asset cannot be opened, this yields null and
        // the content view shows empty text.
        String assets = readAssetText("yszc.txt");


        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_xieyi_yinsi_style,null);
        TextView title = inflate.findViewById(R.id.tv_title);
        title.setText("隐私政策");
        TextView content = inflate.findViewById(R.id.tv_content);
        content.setText(assets);

        Dialog dialog = new AlertDialog.Builder(activity).setView(inflate).show();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // A fixed size of 1400 by 700 pixels is applied after show, once the dialog window exists.
        // The transparent background lets the inflated layout draw its own background.
        layoutParams.width = 1400;
        layoutParams.height = 700;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    }

    public static void showyhxy(){
        // Follows the same flow as showyszc, using the user-agreement asset and title.
        String assets = readAssetText("yhsyxy.txt");

        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_xieyi_yinsi_style,null);
        TextView title = inflate.findViewById(R.id.tv_title);
        title.setText("用户服务协议");
        TextView content = inflate.findViewById(R.id.tv_content);
        content.setText(assets);

        Dialog dialog = new AlertDialog.Builder(activity).setView(inflate).show();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = 1400;
        layoutParams.height = 700;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }



    /**
     * Returns null when the asset cannot be opened, and otherwise returns the decoded text.
     */
    public static String readAssetText(String name){
        String str = null;
        InputStream inputStream = null;
        try {
            inputStream = activity.getAssets().open(name);
            str = getString(inputStream);
        } catch (IOException e) {
              e.printStackTrace();
        }
        return str;
    }
    /**
     * Decodes the stream as UTF-8 line by line and appends a newline after each line, so "a\r\nb"
     * becomes "a\nb\n". A read error stops the loop and returns the text read so far.
     */
    public static String getString(InputStream inputStream){
        InputStreamReader inputStreamReader = null;
        try {
            // UTF-8 is a charset that every Java platform must support, so this catch is not
            // reached in practice.
            inputStreamReader = new InputStreamReader(inputStream,"UTF-8");
        } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            while ((line = reader.readLine())!=null){
                sb.append(line);
                sb.append("\n");
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return  sb.toString();
    }

}
