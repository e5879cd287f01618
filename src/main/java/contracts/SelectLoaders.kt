package contracts

// Hooks a picker's caller may hand to SelectManager.initWithParam; the app's own data source reads
// from the backend itself, so these are only passed around as types.

interface PageUserLoader
interface GroupUserLoader
interface GroupLoader
interface RoleLoader
interface SiteLoader
interface ActivityInitializer
