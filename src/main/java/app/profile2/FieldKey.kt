package app.profile2

/** The profile form's editable fields, in the order the form checks them. */
enum class FieldKey { NAME, ADDRESS, PINCODE, CITY, STATE, LANDMARK, AREA }
