// Stand-in for the ad SDK's BasisEntry: one ad placement, named by its id.
package com.androidx.basis.fore.ent

class BasisEntry(val pid: String)
