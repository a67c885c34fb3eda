/*
 * Holds the extra name under which notification launch intents carry ExtraValue.
 */
package app.reminder

object ExtraKey {
    private val key = "int"
    fun getKey(): String {
        return key
    }
}
