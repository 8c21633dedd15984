/*
 * Holds a mutable pair of an integer view type and an untyped payload.
 */
package app.group

data class GroupEntity(
    var viewType: Int,
    var data: Any
)
