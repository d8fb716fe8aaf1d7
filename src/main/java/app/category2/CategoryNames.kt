/*
 * A fixed, read-only table that maps numeric category id strings to display names. getCategoryName
 * does one exact-key lookup and returns null for any id not listed.
 */
package app.category2

    object CategoryNames {
        /**
         * Keys are compared as strings, so "2" matches but "02" or "2 " does not. mapOf keeps
         * insertion order, and if a key were repeated only its last pair would survive; each key
         * here appears once. Kotlin allows the trailing comma after the last pair.
         */
        private val categoryNames = mapOf(
            "0" to "Tutte le categorie",
            "1" to "Motori",
            "2" to "Auto",
            "5" to "Accessori Auto",
            "3" to "Moto e Scooter",
            "36" to "Accessori Moto",
            "22" to "Nautica",
            "34" to "Caravan e Camper",
            "4" to "Veicoli commerciali",
            "6" to "Immobili",
            "7" to "Appartamenti",
            "43" to "Camere/Posti letto",
            "29" to "Ville singole e a schiera",
            "30" to "Terreni e rustici",
            "31" to "Garage e box",
            "32" to "Loft, mansarde e altro",
            "33" to "Case vacanza",
            "8" to "Uffici e Locali commerciali",
            "24" to "Lavoro e servizi",
            "26" to "Offerte di lavoro",
            "50" to "Servizi",
            "42" to "Candidati in cerca di lavoro",
            "25" to "Attrezzature di lavoro",
            "9" to "Elettronica",
            "10" to "Informatica",
            "44" to "Console e Videogiochi",
            "11" to "Audio/Video",
            "40" to "Fotografia",
            "12" to "Telefonia",
            "13" to "Per la casa e la persona",
            "14" to "Arredamento e Casalinghi",
            "37" to "Elettrodomestici",
            "15" to "Giardino e Fai da te",
            "16" to "Abbigliamento e Accessori",
            "17" to "Tutto per i bambini",
            "18" to "Sports e hobby",
            "23" to "Animali",
            "100" to "Accessori per animali",
            "19" to "Musica e Film",
            "38" to "Libri e Riviste",
            "39" to "Strumenti Musicali",
            "20" to "Sports",
            "41" to "Biciclette",
            "21" to "Collezionismo",
            "27" to "Altri annunci",
            "28" to "Altro",

        )

        /**
         * Unknown ids give null instead of an exception. For example, "99" gives null, while "41"
         * gives "Biciclette".
         */
        fun getCategoryName(categoryId: String) : String? {
        return categoryNames[categoryId]

    }
}
