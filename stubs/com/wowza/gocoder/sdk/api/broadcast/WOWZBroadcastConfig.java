/* Stand-in for the Wowza GoCoder SDK (no registry serves it): only the members the app calls. */
package com.wowza.gocoder.sdk.api.broadcast;

import com.wowza.gocoder.sdk.api.configuration.WOWZMediaConfig;
import com.wowza.gocoder.sdk.api.devices.WOWZAudioDevice;
import com.wowza.gocoder.sdk.api.devices.WOWZCameraView;

public class WOWZBroadcastConfig extends WOWZMediaConfig {
    private String hostAddress, applicationName, streamName, username, password;
    private int portNumber, videoFramerate, videoBitRate, audioSampleRate;
    private WOWZCameraView videoBroadcaster;
    private WOWZAudioDevice audioBroadcaster;

    public WOWZBroadcastConfig() {
    }

    public WOWZBroadcastConfig(WOWZMediaConfig frameSize) {
        set(frameSize);
    }

    public void setHostAddress(String hostAddress) { this.hostAddress = hostAddress; }
    public String getHostAddress() { return hostAddress; }
    public void setPortNumber(int portNumber) { this.portNumber = portNumber; }
    public int getPortNumber() { return portNumber; }
    public void setApplicationName(String applicationName) { this.applicationName = applicationName; }
    public String getApplicationName() { return applicationName; }
    public void setStreamName(String streamName) { this.streamName = streamName; }
    public String getStreamName() { return streamName; }
    public void setUsername(String username) { this.username = username; }
    public void setPassword(String password) { this.password = password; }
    public void setVideoFramerate(int fps) { this.videoFramerate = fps; }
    public void setVideoBitRate(int kbps) { this.videoBitRate = kbps; }
    public void setAudioSampleRate(int rate) { this.audioSampleRate = rate; }

    public void setVideoBroadcaster(WOWZCameraView view) {
        this.videoBroadcaster = view;
        if (view != null) view.setBroadcastConfig(this);
    }

    public WOWZCameraView getVideoBroadcaster() { return videoBroadcaster; }
    public void setAudioBroadcaster(WOWZAudioDevice device) { this.audioBroadcaster = device; }
    public WOWZAudioDevice getAudioBroadcaster() { return audioBroadcaster; }
}
