package app.loader;

import android.util.Log;

import app.config.ConfigItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

/**
 * Runs an FFmpeg command line (the recorder's PCM-to-MP3 conversion of PcmMp3Recorder, the audio
 * speed adjustment of AccurateAudioAdjuster). Stand-in: the FFmpeg library is not part of this
 * build and there is no MP3 encoder or decoder. A command whose input is raw PCM
 * ({@code -f s16le -ar R -ac C -i in}) writes that audio, with its {@code volume=} filter applied,
 * to the output path as a 16-bit WAV file at the input's rate and channels (return code 0); the
 * speech engine and the player read it by its header, not by its name. Any other command (an MP3
 * input) ends with a non-zero return code; callers then keep the original audio.
 */
public final class ConfigLoader {
    /** Return code of this run. */
    public final ConfigItem returnCode;
    public final String command;

    private ConfigLoader(String command, ConfigItem returnCode) {
        this.command = command;
        this.returnCode = returnCode;
    }

    public static ConfigLoader execute(String command) {
        String format = null, input = null, output = null;
        int rate = 44100, channels = 1;
        double volume = 1.0;
        String[] args = command.trim().split("\\s+");
        for (int i = 0; i < args.length; i++) {
            String next = i + 1 < args.length ? args[i + 1] : "";
            if (input == null && args[i].equals("-f")) format = next;
            else if (input == null && args[i].equals("-ar")) rate = Integer.parseInt(next);
            else if (input == null && args[i].equals("-ac")) channels = Integer.parseInt(next);
            else if (args[i].equals("-i")) input = next;
            else if ((args[i].equals("-filter:a") || args[i].equals("-af")) && next.startsWith("volume=")) {
                volume = Double.parseDouble(next.substring("volume=".length()));
            } else {
                continue;
            }
            i++;
        }
        if (args.length > 0) output = args[args.length - 1];
        if (!"s16le".equals(format) || input == null || output == null || output.equals(input)) {
            Log.w("ConfigLoader", "FFmpeg is not available; not run: " + command);
            return new ConfigLoader(command, new ConfigItem(1));
        }
        try {
            ByteBuffer pcm = ByteBuffer.wrap(Files.readAllBytes(new File(input).toPath())).order(ByteOrder.LITTLE_ENDIAN);
            ByteBuffer wav = ByteBuffer.allocate(44 + (pcm.limit() & ~1)).order(ByteOrder.LITTLE_ENDIAN);
            wav.put("RIFF".getBytes()).putInt(36 + (pcm.limit() & ~1)).put("WAVE".getBytes());
            wav.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) channels).putInt(rate)
                    .putInt(rate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16);
            wav.put("data".getBytes()).putInt(pcm.limit() & ~1);
            while (pcm.remaining() >= 2) {
                long sample = Math.round(pcm.getShort() * volume);
                wav.putShort((short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, sample)));
            }
            try (OutputStream out = new FileOutputStream(output)) {
                out.write(wav.array());
            }
            return new ConfigLoader(command, new ConfigItem(0));
        } catch (IOException | RuntimeException e) {
            Log.w("ConfigLoader", "conversion failed: " + command, e);
            return new ConfigLoader(command, new ConfigItem(1));
        }
    }
}
