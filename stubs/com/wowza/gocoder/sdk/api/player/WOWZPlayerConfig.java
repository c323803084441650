/* Stand-in for the Wowza GoCoder SDK (no registry serves it): only the members the app calls. */
package com.wowza.gocoder.sdk.api.player;

import com.wowza.gocoder.sdk.api.configuration.WOWZMediaConfig;

public class WOWZPlayerConfig extends WOWZMediaConfig {
    private boolean isPlayback, videoEnabled, audioEnabled;
    private String hostAddress, applicationName, streamName, username, password;
    private int portNumber;

    public void setIsPlayback(boolean isPlayback) { this.isPlayback = isPlayback; }
    public void setHostAddress(String hostAddress) { this.hostAddress = hostAddress; }
    public String getHostAddress() { return hostAddress; }
    public void setApplicationName(String applicationName) { this.applicationName = applicationName; }
    public void setStreamName(String streamName) { this.streamName = streamName; }
    public String getStreamName() { return streamName; }
    public void setPortNumber(int portNumber) { this.portNumber = portNumber; }
    public void setUsername(String username) { this.username = username; }
    public void setPassword(String password) { this.password = password; }
    public void setVideoEnabled(boolean enabled) { this.videoEnabled = enabled; }
    public void setAudioEnabled(boolean enabled) { this.audioEnabled = enabled; }
}
