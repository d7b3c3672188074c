package com.evraria.module_video.view

/** The player's title bar, with its back button R.id.back. */
typealias NewVideoTitleView = xyz.doikki.videocontroller.component.TitleView
