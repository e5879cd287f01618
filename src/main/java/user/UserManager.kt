package user

/** The backend client ErrorCodeUtils is given (the API Retrofit). */
typealias UserManager = retrofit2.Retrofit
