package di.providers3

/**
 * The filters deserializer that SearchParamsFactory is built with. The fields of a category come
 * from app.filters.CategoryFieldSchema, so it holds no state and no members.
 */
class DefaultService
