package com.renraria.source.monitor.utils

import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Gives each graph in navGraphIds its own NavHostFragment in containerId, the bar's item i
 * showing graph i. Only the selected tab's host is attached; the others are detached, so they
 * keep their back stacks. The returned LiveData holds the NavController of the selected tab.
 * A deep link in intent selects the tab whose graph handles it.
 */
fun BottomNavigationView.setupWithNavControllerExtension(
    navGraphIds: List<Int>,
    fragmentManager: FragmentManager,
    containerId: Int,
    intent: Intent
): LiveData<NavController> {
    val selectedNavController = MutableLiveData<NavController>()
    // Bar item id -> tag of its host fragment
    val itemIdToTag = mutableMapOf<Int, String>()

    navGraphIds.forEachIndexed { index, navGraphId ->
        val itemId = menu.getItem(index).itemId
        // The tag depends only on the index, so after re-creation the same index finds the same
        // host.
        val tag = "bottomNavigation#$index"
        val navHostFragment = obtainNavHostFragment(fragmentManager, tag, navGraphId, containerId)
        itemIdToTag[itemId] = tag

        if (selectedItemId == itemId) {
            selectedNavController.value = navHostFragment.navController
            // commitNow attaches the host at once, so its controller can be used and the deep-link
            // pass below finds it by tag.
            fragmentManager.beginTransaction()
                .attach(navHostFragment)
                .setPrimaryNavigationFragment(navHostFragment)
                .commitNow()
        } else {
            // A detached host keeps its state and back stack but has no view.
            fragmentManager.beginTransaction()
                .detach(navHostFragment)
                .commitNow()
        }
    }

    var selectedTag = itemIdToTag[selectedItemId]

    setOnItemSelectedListener { item ->
        val newTag = itemIdToTag[item.itemId] ?: return@setOnItemSelectedListener false
        // Reselecting the current tab does nothing.
        if (newTag != selectedTag) {
            val selectedFragment = fragmentManager.findFragmentByTag(newTag) as NavHostFragment
            val transaction = fragmentManager.beginTransaction()
            selectedTag?.let { tag ->
                fragmentManager.findFragmentByTag(tag)?.let { transaction.detach(it) }
            }
            transaction.attach(selectedFragment)
                .setPrimaryNavigationFragment(selectedFragment)
                .setReorderingAllowed(true)
                .commit()
            // The switch itself runs with commit, but the selected tag and controller change right
            // away.
            selectedTag = newTag
            selectedNavController.value = selectedFragment.navController
        }
        true
    }

    navGraphIds.indices.forEach { index ->
        val navHostFragment =
            fragmentManager.findFragmentByTag("bottomNavigation#$index") as NavHostFragment
        val itemId = menu.getItem(index).itemId
        // Setting selectedItemId runs the listener above, which switches the tab, so the listener
        // must be set before this pass.
        if (navHostFragment.navController.handleDeepLink(intent) && selectedItemId != itemId) {
            selectedItemId = itemId
        }
    }

    return selectedNavController
}

/**
 * The host already in the fragment manager under tag (after a re-creation), or a new one for
 * the graph added to the container.
 */
private fun obtainNavHostFragment(
    fragmentManager: FragmentManager,
    tag: String,
    navGraphId: Int,
    containerId: Int
): NavHostFragment {
    // After re-creation the fragment manager restores the hosts, so they are reused rather than
    // added twice.
    val existingFragment = fragmentManager.findFragmentByTag(tag) as NavHostFragment?
    existingFragment?.let { return it }

    val navHostFragment = NavHostFragment.create(navGraphId)
    fragmentManager.beginTransaction()
        .add(containerId, navHostFragment, tag)
        .commitNow()
    return navHostFragment
}
