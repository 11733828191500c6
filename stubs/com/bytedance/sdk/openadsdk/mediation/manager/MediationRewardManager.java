/* Stand-in for the Pangle ad SDK's mediation handle of a reward video. */
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationRewardManager {
    void destroy();
}
