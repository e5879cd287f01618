package component

/** A component that other components are built from (their parent). */
interface DaggerComponent
