package task

/** The building (site) list the base component hands out. */
typealias TaskComponent = repository.BuildingRepository
