package adbuilder

/**
 * Receiver of a detail component's init lambda (addComponent creates one per visible component);
 * the lambdas only return their detail item.
 */
class BlockReceiver
