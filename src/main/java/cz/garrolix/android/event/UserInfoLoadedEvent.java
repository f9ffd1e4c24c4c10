/*
 * Wraps one UserInfoResponse in a final field set by the constructor and returned unchanged by
 * getUserInfo.
 */
package cz.garrolix.android.event;

import cz.garrolix.androidapi.model.response.UserInfoResponse;

public class UserInfoLoadedEvent {
    private final UserInfoResponse mUserInfo;

    public UserInfoLoadedEvent(UserInfoResponse userInfo) {
        mUserInfo = userInfo;
    }

    public UserInfoResponse getUserInfo() {
        return mUserInfo;
    }
}
