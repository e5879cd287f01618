package db

/** The slot of the type-converter map that holds no DAO's converters. */
abstract class ConverterProvider
