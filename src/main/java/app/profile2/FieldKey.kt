package app.profile2

/** The profile form's fields: the editable ones in the order the form checks them, then the contact ones it shows. */
enum class FieldKey { NAME, ADDRESS, PINCODE, CITY, STATE, LANDMARK, AREA, EMAIL, MOBILE }
