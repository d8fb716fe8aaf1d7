package transactions.error

/**
 * The module whose instance the audience extension's service provider takes, as a Dagger provider takes its module;
 * it holds no bindings of its own.
 */
class ServiceModule
