/*
 * Fetches a client from the parking service for the user id set through setUserId, which stays
 * null until that setter runs.
 */
package app.account;

import app.melvemex.BasePresenter;
import parking3.ParkingService;
import rx.Observable;
import executor.PostExecutionThread;
import executor.ThreadExecutor;

/**
 * Gets a user's client.
 */
public class GetClientAction extends BasePresenter {

  private final ParkingService vehicleService;
  private String userId;

  public GetClientAction(
      final ParkingService vehicleService,
      final ThreadExecutor threadExecutor,
      final PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);

    this.vehicleService = vehicleService;
  }

  @Override
  protected Observable createObservable() {
    return vehicleService.getClient(userId);
  }

  /**
   * Call before createObservable, which reads the id when it builds the request; returns this for
   * chaining.
   */
  public GetClientAction setUserId(String userId) {
    this.userId = userId;
    return this;
  }
}
