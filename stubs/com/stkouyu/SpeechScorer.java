// Stand-in part of the SkEgn speech-evaluation SDK (SDK not served): computes the result JSON of one
// evaluation from the audio file and the reference text. Each word of the reference text gets a share
// of the recording's duration (by its letters) and scores the loudness of its share; each word's
// phonics (letter groups with a phoneme symbol) score their part of that share; fluency is the voiced
// part of the speech between its first and last voiced frame; integrity the part of the words voiced.
package com.stkouyu;

import com.stkouyu.setting.RecordSetting;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

final class SpeechScorer {

    /** Error id of an evaluation the engine refuses (no reference text). */
    static final int ERR_ID_NO_REF_TEXT = 40010;
    /** Loudness (dBFS) that scores 0, and the loudness that scores 100. */
    private static final double SILENT_DB = -55.0;
    private static final double LOUD_DB = -20.0;
    /** A 20 ms frame louder than this counts as voiced. */
    private static final double VOICED_DB = -40.0;
    /** A word scoring at least this counts as read (integrity). */
    private static final int READ_WORD_SCORE = 40;

    private static final String[][] GRAPHEMES = {
            {"tch", "tʃ"}, {"igh", "aɪ"}, {"th", "θ"}, {"sh", "ʃ"}, {"ch", "tʃ"}, {"ph", "f"}, {"ng", "ŋ"},
            {"ck", "k"}, {"wh", "w"}, {"qu", "kw"}, {"ee", "iː"}, {"ea", "iː"}, {"oo", "uː"}, {"ai", "eɪ"},
            {"ay", "eɪ"}, {"ou", "aʊ"}, {"ow", "aʊ"}, {"oi", "ɔɪ"}, {"oy", "ɔɪ"}, {"er", "ə"}, {"ar", "ɑː"},
            {"or", "ɔː"}, {"a", "æ"}, {"e", "e"}, {"i", "ɪ"}, {"o", "ɒ"}, {"u", "ʌ"}, {"y", "ɪ"}, {"c", "k"},
            {"x", "ks"}, {"q", "k"}, {"j", "dʒ"}};

    private SpeechScorer() {
    }

    static String score(RecordSetting setting, File audio) {
        String refText = setting != null && setting.getRefText() != null ? setting.getRefText() : "";
        String coreType = setting != null ? setting.getCoreType() : null;
        try {
            JSONObject answer = new JSONObject();
            answer.put("refText", refText);
            JSONObject params = new JSONObject();
            params.put("coreType", coreType);
            params.put("refText", refText);
            answer.put("params", params);
            List<String> words = words(refText);
            if (words.isEmpty()) {
                answer.put("errId", ERR_ID_NO_REF_TEXT);
                answer.put("error", "refText is empty");
                return answer.toString();
            }
            Audio samples = read(audio);
            answer.put("result", result(words, samples));
            return answer.toString();
        } catch (JSONException e) {
            return "{\"errId\":" + ERR_ID_NO_REF_TEXT + ",\"error\":\"" + e.getMessage() + "\"}";
        }
    }

    private static JSONObject result(List<String> words, Audio audio) throws JSONException {
        int letters = 0;
        for (String w : words) letters += w.length();
        int n = audio.samples.length;
        JSONArray wordsJson = new JSONArray();
        int sum = 0;
        int read = 0;
        int at = 0;
        int lettersSoFar = 0;
        for (String word : words) {
            lettersSoFar += word.length();
            int end = (int) ((long) n * lettersSoFar / letters);
            JSONArray phonics = new JSONArray();
            int wordSum = 0;
            int groups = 0;
            int letterAt = 0;
            String lower = word.toLowerCase();
            while (letterAt < lower.length()) {
                String spell = lower.substring(letterAt, letterAt + 1);
                String phoneme = spell;
                for (String[] g : GRAPHEMES) {
                    if (lower.startsWith(g[0], letterAt)) {
                        spell = g[0];
                        phoneme = g[1];
                        break;
                    }
                }
                int from = at + (int) ((long) (end - at) * letterAt / lower.length());
                letterAt += spell.length();
                int to = at + (int) ((long) (end - at) * letterAt / lower.length());
                int s = loudnessScore(audio.samples, from, to);
                JSONObject p = new JSONObject();
                p.put("spell", word.substring(letterAt - spell.length(), letterAt));
                p.put("phoneme", new JSONArray().put(phoneme));
                p.put("overall", s);
                p.put("pronunciation", s);
                phonics.put(p);
                wordSum += s;
                groups++;
            }
            int wordScore = Math.round((float) wordSum / groups);
            JSONObject scores = new JSONObject();
            scores.put("overall", wordScore);
            scores.put("pronunciation", wordScore);
            JSONObject w = new JSONObject();
            w.put("word", word);
            w.put("scores", scores);
            w.put("phonics", phonics);
            wordsJson.put(w);
            sum += wordScore;
            if (wordScore >= READ_WORD_SCORE) read++;
            at = end;
        }
        int pronunciation = Math.round((float) sum / words.size());
        int integrity = Math.round(100f * read / words.size());
        int fluency = fluency(audio);
        JSONObject result = new JSONObject();
        result.put("overall", Math.round(0.6f * pronunciation + 0.2f * fluency + 0.2f * integrity));
        result.put("pronunciation", pronunciation);
        result.put("fluency", fluency);
        result.put("integrity", integrity);
        result.put("duration", String.valueOf(audio.rate > 0 ? (long) n * 1000L / audio.rate : 0L));
        result.put("words", wordsJson);
        return result;
    }

    /** The words of a reference text: split at white space, stripped of punctuation at their ends. */
    private static List<String> words(String refText) {
        List<String> words = new ArrayList<>();
        for (String token : refText.trim().split("\\s+")) {
            String w = token.replaceAll("^[^\\p{L}\\p{N}]+|[^\\p{L}\\p{N}]+$", "");
            if (!w.isEmpty()) words.add(w);
        }
        return words;
    }

    /** 0..100 from the RMS loudness of samples [from, to): SILENT_DB and below 0, LOUD_DB and above 100. */
    private static int loudnessScore(double[] samples, int from, int to) {
        double db = decibels(samples, from, to);
        double s = (db - SILENT_DB) / (LOUD_DB - SILENT_DB) * 100.0;
        return (int) Math.round(Math.max(0.0, Math.min(100.0, s)));
    }

    private static double decibels(double[] samples, int from, int to) {
        if (to <= from) return -120.0;
        double sq = 0;
        for (int i = from; i < to; i++) sq += samples[i] * samples[i];
        double rms = Math.sqrt(sq / (to - from));
        return rms <= 1e-6 ? -120.0 : 20.0 * Math.log10(rms);
    }

    /** Share of voiced 20 ms frames between the first and the last voiced frame; 0 without any. */
    private static int fluency(Audio audio) {
        int frame = Math.max(1, audio.rate / 50);
        int frames = audio.samples.length / frame;
        int first = -1;
        int last = -1;
        int voiced = 0;
        for (int f = 0; f < frames; f++) {
            if (decibels(audio.samples, f * frame, (f + 1) * frame) > VOICED_DB) {
                if (first < 0) first = f;
                last = f;
                voiced++;
            }
        }
        if (first < 0) return 0;
        return Math.round(100f * voiced / (last - first + 1));
    }

    private static final class Audio {
        final double[] samples;
        final int rate;

        Audio(double[] samples, int rate) {
            this.samples = samples;
            this.rate = rate;
        }
    }

    /**
     * The samples of a WAV file (PCM 8/16 bit, channels mixed), or of raw 16-bit little-endian mono
     * PCM at 16 kHz. Compressed audio (MP3, MP4/AAC, Ogg) is not decoded here and reads as silence.
     */
    private static Audio read(File file) {
        byte[] b;
        try {
            b = Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            return new Audio(new double[0], 16000);
        }
        if (b.length >= 12 && tag(b, 0, "RIFF") && tag(b, 8, "WAVE")) {
            int channels = 1;
            int rate = 16000;
            int bits = 16;
            int pos = 12;
            while (pos + 8 <= b.length) {
                int size = le32(b, pos + 4);
                int body = pos + 8;
                if (tag(b, pos, "fmt ") && body + 16 <= b.length) {
                    channels = Math.max(1, le16(b, body + 2));
                    rate = le32(b, body + 4);
                    bits = le16(b, body + 14);
                } else if (tag(b, pos, "data")) {
                    int len = Math.min(size < 0 ? b.length : size, b.length - body);
                    return new Audio(pcm(b, body, len, channels, bits), rate);
                }
                pos = body + size + (size & 1);
                if (size < 0) break;
            }
            return new Audio(new double[0], rate);
        }
        if (tag(b, 0, "ID3") || tag(b, 0, "OggS") || (b.length >= 8 && tag(b, 4, "ftyp"))
                || (b.length >= 2 && (b[0] & 0xFF) == 0xFF && (b[1] & 0xE0) == 0xE0)) {
            return new Audio(new double[0], 16000);
        }
        return new Audio(pcm(b, 0, b.length, 1, 16), 16000);
    }

    private static double[] pcm(byte[] b, int off, int len, int channels, int bits) {
        int bytes = bits == 8 ? 1 : 2;
        int count = len / (bytes * channels);
        double[] out = new double[count];
        for (int i = 0; i < count; i++) {
            double v = 0;
            for (int c = 0; c < channels; c++) {
                int p = off + (i * channels + c) * bytes;
                v += bytes == 1 ? ((b[p] & 0xFF) - 128) / 128.0 : ((short) le16(b, p)) / 32768.0;
            }
            out[i] = v / channels;
        }
        return out;
    }

    private static boolean tag(byte[] b, int at, String tag) {
        if (b.length < at + tag.length()) return false;
        for (int i = 0; i < tag.length(); i++) {
            if (b[at + i] != tag.charAt(i)) return false;
        }
        return true;
    }

    private static int le16(byte[] b, int at) {
        return (b[at] & 0xFF) | (b[at + 1] & 0xFF) << 8;
    }

    private static int le32(byte[] b, int at) {
        return (b[at] & 0xFF) | (b[at + 1] & 0xFF) << 8 | (b[at + 2] & 0xFF) << 16 | (b[at + 3] & 0xFF) << 24;
    }
}
