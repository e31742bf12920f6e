/*
 * Holds a person's first, middle and last name, each optional.
 */
package app.core.common.picker

class NameParts(val firstName: String? = null, val middleName: String? = null, val lastName: String? = null)
