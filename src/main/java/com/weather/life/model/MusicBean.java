/*
 * Holds five strings, one for each named device event: Bluetooth disconnected, voice broadcast on,
 * low battery, video recording ready and video recording started.
 */
package com.weather.life.model;

public class MusicBean {
    /**
     * The fields start with a capital letter and the setter parameters start lower case. Because
     * the names differ, each setter can assign the field without "this.". All five fields are null
     * until set.
     */
    private String BluetoothDisconnected;
    private String VoiceBroadcastIsOn;
    private String LowBattery;
    private String VideoRecordingReady;
    private String VideoRecordingStarts;

    public String getBluetoothDisconnected() {
        return BluetoothDisconnected;
    }

    public void setBluetoothDisconnected(String bluetoothDisconnected) {
        BluetoothDisconnected = bluetoothDisconnected;
    }

    public String getVoiceBroadcastIsOn() {
        return VoiceBroadcastIsOn;
    }

    public void setVoiceBroadcastIsOn(String voiceBroadcastIsOn) {
        VoiceBroadcastIsOn = voiceBroadcastIsOn;
    }

    public String getLowBattery() {
        return LowBattery;
    }

    public void setLowBattery(String lowBattery) {
        LowBattery = lowBattery;
    }

    public String getVideoRecordingReady() {
        return VideoRecordingReady;
    }

    public void setVideoRecordingReady(String videoRecordingReady) {
        VideoRecordingReady = videoRecordingReady;
    }

    public String getVideoRecordingStarts() {
        return VideoRecordingStarts;
    }

    public void setVideoRecordingStarts(String videoRecordingStarts) {
        VideoRecordingStarts = videoRecordingStarts;
    }
}
