// Stand-in for the expo file system module's file handle: reads a file in turn, from where the last read ended.
package expo.modules.filesystem;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.RandomAccessFile;

public class FileSystemFileHandle {
    public final File file;
    public long position;

    public FileSystemFileHandle(File file) {
        super();
        this.file = file;
    }

    /** Reads up to length bytes from where the last read ended. */
    public synchronized byte[] q(long length) {
        try (RandomAccessFile input = new RandomAccessFile(this.file, "r")) {
            input.seek(this.position);
            byte[] buffer = new byte[(int) Math.min(length, Math.max(0L, input.length() - this.position))];
            input.readFully(buffer);
            this.position += buffer.length;
            return buffer;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
