package cache;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A size-bounded file cache in one directory. Entries are kept in least-recently-used order; every
 * change is appended to a journal, and app.async.CallableTask's clean-up (type 1) trims the cache
 * to its size and rewrites the journal once enough operations have piled up.
 */
public final class DiskCache {
    private static final String JOURNAL = "journal";
    private static final int REBUILD_OPERATIONS = 2000;

    public final File directory;
    public final long maxSize;
    /** Entry name -> file size, eldest first. */
    public final LinkedHashMap<String, Long> entries = new LinkedHashMap<>(0, 0.75f, true);
    public long size;
    /** Journal writer; null once the cache is closed. */
    public Writer writer;
    /** Journal lines written since the last rebuild. */
    public int operationCount;

    public DiskCache(File directory, long maxSize) throws IOException {
        this.directory = directory;
        this.maxSize = maxSize;
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && !JOURNAL.equals(file.getName())) {
                    entries.put(file.getName(), file.length());
                    size += file.length();
                }
            }
        }
        rebuild();
    }

    /** Records a file written into the directory under name. */
    public synchronized void put(String name) throws IOException {
        Long old = entries.remove(name);
        if (old != null) {
            size -= old;
        }
        long length = new File(directory, name).length();
        entries.put(name, length);
        size += length;
        journal("CLEAN " + name + " " + length);
    }

    /** Deletes the eldest files until the cache fits its size. */
    public synchronized void trimToSize() throws IOException {
        Iterator<Map.Entry<String, Long>> it = entries.entrySet().iterator();
        while (size > maxSize && it.hasNext()) {
            Map.Entry<String, Long> eldest = it.next();
            File file = new File(directory, eldest.getKey());
            if (file.exists() && !file.delete()) {
                throw new IOException("failed to delete " + file);
            }
            size -= eldest.getValue();
            it.remove();
            journal("REMOVE " + eldest.getKey());
        }
    }

    /** True when the journal holds many more lines than there are entries. */
    public synchronized boolean needsRebuild() {
        return operationCount >= REBUILD_OPERATIONS && operationCount >= entries.size();
    }

    /** Rewrites the journal with one line per current entry. */
    public synchronized void rebuild() throws IOException {
        if (writer != null) {
            writer.close();
        }
        File journal = new File(directory, JOURNAL);
        Writer out = new FileWriter(journal, false);
        for (Map.Entry<String, Long> entry : entries.entrySet()) {
            out.write("CLEAN " + entry.getKey() + " " + entry.getValue() + "\n");
        }
        out.flush();
        writer = out;
        operationCount = 0;
    }

    /** Closes the journal; the clean-up then skips this cache. */
    public synchronized void close() throws IOException {
        if (writer != null) {
            writer.close();
            writer = null;
        }
    }

    private void journal(String line) throws IOException {
        if (writer != null) {
            writer.write(line + "\n");
            writer.flush();
            operationCount++;
        }
    }
}
