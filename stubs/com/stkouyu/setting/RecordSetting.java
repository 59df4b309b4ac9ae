// Stand-in for the SkEgn speech-evaluation SDK's RecordSetting (SDK not served): what one
// evaluation is about (core type, reference text, audio file).
package com.stkouyu.setting;

public class RecordSetting {

    private String coreType;
    private String refText;
    private String recordFilePath;
    private String recordName;
    private String audioType = "wav";

    /** Evaluation kind, e.g. "word.eval" or "sent.eval". */
    public void setCoreType(String coreType) {
        this.coreType = coreType;
    }

    public String getCoreType() {
        return coreType;
    }

    public void setRefText(String refText) {
        this.refText = refText;
    }

    public String getRefText() {
        return refText;
    }

    /** Directory of the audio file. */
    public void setRecordFilePath(String recordFilePath) {
        this.recordFilePath = recordFilePath;
    }

    public String getRecordFilePath() {
        return recordFilePath;
    }

    /** File name of the audio, without directory. */
    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    public String getRecordName() {
        return recordName;
    }

    public void setAudioType(String audioType) {
        this.audioType = audioType;
    }

    public String getAudioType() {
        return audioType;
    }
}
