package it.subito.addetail.impl.ui.blocks.advertiser

import ads2.Ad

internal suspend fun AdvertiserProHeaderView.setUserName(ad: Ad) {

    // A non-empty ad.shopName wins and skips the repository call entirely.
    if (!ad.shopName.isNullOrEmpty()) {
        binding.name.text = ad.shopName
        return
    }

    // Falls back to the ad's own value when the user data is missing or has no name
    val userName: String = userDataRepository.updateName(ad.userId).getOrNull()?.name ?: ad.advertiserName

    binding.name.text = userName
}
