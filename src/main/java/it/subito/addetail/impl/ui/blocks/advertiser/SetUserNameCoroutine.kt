package it.subito.addetail.impl.ui.blocks.advertiser

import ads2.Ad

internal suspend fun AdvertiserProHeaderView.setUserName(ad: Ad) {

    // A non-empty ad.description wins and skips the repository call entirely.
    if (!ad.description.isNullOrEmpty()) {
        binding.name.text = ad.description
        return
    }

    // Falls back to the ad's own value when the user data is missing or has no name
    val userName: String = userDataRepository.updateName(ad.version).getOrNull()?.name ?: ad.id

    binding.name.text = userName
}
