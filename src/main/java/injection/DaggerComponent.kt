package injection

typealias DaggerComponent = component.DaggerComponent
