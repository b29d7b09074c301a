package o

/** The state that a RegistrationHolder carries. */
class RegistrationState
