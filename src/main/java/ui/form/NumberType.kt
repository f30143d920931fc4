package ui.form

// Kind of value a SofiaInput accepts: free text, a whole number or a decimal number.
enum class NumberType {
    text,
    integer,
    decimal
}
