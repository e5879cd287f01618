package display

/**
 * Something that carries a person's name fields.
 */
interface DisplayNameProvider {
    fun fetchFirstNameField(): String?
    fun fetchLastNameField(): String?
    fun fetchNameField(): String?
    fun fetchDisplayNameField(): String?
}
