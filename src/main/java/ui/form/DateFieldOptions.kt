package ui.form

/**
 * Options parameter of SofiaDate. Every caller passes none (null) and SofiaDate reads nothing
 * from it, so it holds no members.
 */
class DateFieldOptions
