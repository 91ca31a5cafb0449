/*
 * Emits the shared viewport on subscription after testing whether its position moved past a
 * zoom-dependent distance from the saved position. Setters fill that viewport; the evaluation
 * rebases the saved position on a large move and sets the tracking and dragging flags.
 */
package app.location

import executor.PostExecutionThread
import executor.ThreadExecutor
import app.geo.GeoMath
import app.map.MapViewport
import app.melvemex.BasePresenter
import rx.Observable

class LocationCheckUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread
) : BasePresenter(threadExecutor, postExecutionThread) {

  private val coordinates: MapViewport = MapViewport()
  private var enabled: Boolean = false
  private var forced: Boolean = false

  override fun createObservable(): Observable<*> {
    // just emits the held instance itself, so the evaluation mutates this use case's own viewport.
    return Observable
        .just(coordinates)
        .map { evaluateCoordinates(this, it) }
  }

  fun setEnabled(enabled: Boolean): LocationCheckUseCase {
    this.enabled = enabled
    // Enabling also queues one forced reload; disabling leaves any queued reload pending.
    if (enabled) activate()
    return this
  }

  fun activate() {
    forced = true
  }

  fun setLocation(latitude: Double, longitude: Double, zoom: Double): LocationCheckUseCase {
    coordinates.latitude = latitude
    coordinates.longitude = longitude
    coordinates.zoom = zoom
    return this
  }

  companion object {

    private fun evaluateCoordinates(locationCheck: LocationCheckUseCase, viewport: MapViewport): MapViewport {
      // A reload asked for by activate() counts once, at the next evaluation.
      val forced = locationCheck.forced.also { locationCheck.forced = false }
      viewport.reset()
      val deltaMeters = GeoMath.distanceBetween(viewport.latitude, viewport.longitude, viewport.savedLatitude, viewport.savedLongitude)
      // The closer the zoom, the smaller the movement that counts as leaving the saved position
      val outOfBounds = when {
        // For example, zoom 14.5 with a 120 m move takes the second branch, where 120 > 100 is out
        // of bounds; below zoom 12 a move never counts.
        viewport.zoom >= 15.0 -> deltaMeters > 80.0
        viewport.zoom >= 14.0 -> deltaMeters > 100.0
        viewport.zoom >= 12.0 -> deltaMeters > 800.0
        else -> false
      }
      if (outOfBounds)
        // The current position becomes the reference for later checks.
        locationCheck.coordinates.saveCurrentPosition()

      viewport.tracking = outOfBounds
      viewport.dragging = locationCheck.enabled || forced
      return viewport
    }
  }
}
