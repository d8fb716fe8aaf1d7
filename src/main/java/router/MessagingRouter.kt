package router

/**
 * The messaging screens' router that the inbox tab is handed.
 */
interface MessagingRouter
