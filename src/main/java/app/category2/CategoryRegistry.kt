package app.category2

object CategoryRegistry {

    /**
     * Restituisce una Category in base al nome visualizzato.
     *
     * @param friendlyName Nome visualizzato della categoria.
     *                     Non è l'id numerico della categoria.
     */
    fun findCategoryByName(friendlyName: String): Category2? {
        // singleOrNull gives null both when no macrocategory holds this slug and when two or more
        // do. Within one macrocategory the first match wins.
        return CategoryCatalog
            .categories
            .mapNotNull { macroCategory ->
                macroCategory.categories.firstOrNull { category ->
                    category.getSlug() == friendlyName
                }
            }
            .singleOrNull()
    }

    /**
     * Restituisce una Category in base al suo id
     *
     * @param categoryId id della category
     */
    fun findCategoryById(categoryId: String): Category2? {
        // Same rule as the name lookup: an id found under more than one macrocategory yields null,
        // not the first hit.
        return CategoryCatalog
            .categories
            .mapNotNull { macroCategory ->
                macroCategory.categories.find { category ->
                    category.getId()==categoryId
                }
            }
            .singleOrNull()
    }

    // Restituisce la macrocategoria con questo id se esiste, altrimenti la categoria con questo id
    fun findCategoryOrMacro(id:String) : Category3? {
        // Macrocategory ids take precedence. A category sharing an id with a macrocategory is
        // never returned here.
        if (hasMacroCategory(id)) {
            return findMacroCategoryById(id)
        }
        return findCategoryById(id)
    }


    /**
     * Restituisce una MacroCategory in base al suo id
     *
     * @param categoryId id della macrocategoria
     */
    fun findMacroCategoryById(categoryId: String): MacroCategory? {
        // Searches only top-level macrocategories, not their nested categories. If ids repeat, the
        // first in catalog order wins.
        return CategoryCatalog
            .categories
            .firstOrNull { category ->
                category.getId() == categoryId
            }
    }

    /**
     * Restituisce una MacroCategory in base al nome visualizzato.
     *
     * @param friendlyName Nome visualizzato della macrocategoria.
     *                     Non è l'id numerico della categoria.
     */
    fun findMacroCategoryByName(friendlyName: String): MacroCategory? {
        return CategoryCatalog
            .categories
            .firstOrNull { macroCategory ->
                macroCategory.getSlug() == friendlyName
            }
    }

    /**
     * Restituisce la MacroCategory associata a una Category
     *
     * @param categoryId id della Category
     */
    fun findMacroForCategory(categoryId: String): MacroCategory? {
        val category = findCategoryById(categoryId)

        if (category!=null) {
           // Null also when the category's macroCategoryId matches no macrocategory in the
           // catalog.
           return findMacroCategoryById(category.macroCategoryId)

        }
        else {
            return null
        }
    }

    /**
     * Controlla la presenza di una macrocategoria in base all'id.
     *
     * @param categoryId id della macrocategoria
     */
    fun hasMacroCategory(categoryId: String): Boolean {
        return CategoryCatalog
            .categories
            .any { category -> category.getId()==categoryId }
    }


}
