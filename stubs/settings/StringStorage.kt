// Stand-in: the console core SDK's name for the sign-in SDK's key/value storage.
package settings

typealias StringStorage = storage.SsoStorage
