/*
 * An alias for the player library's TitleView that adds no behavior.
 */
package com.evraria.module_video.view

typealias NewVideoTitleView = xyz.doikki.videocontroller.component.TitleView
