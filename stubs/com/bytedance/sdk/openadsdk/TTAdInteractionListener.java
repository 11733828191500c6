/* Stand-in for the Pangle ad SDK's event listener. */
package com.bytedance.sdk.openadsdk;

import java.util.Map;

public interface TTAdInteractionListener {
    void onAdEvent(int event, Map map);
}
