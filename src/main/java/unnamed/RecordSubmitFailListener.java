package unnamed;

public final class RecordSubmitFailListener
		implements HttpRequest.ErrorCallback
{
	final WarmUpHelper helper;
	
	public RecordSubmitFailListener(WarmUpHelper helper)
	{
		this.helper = helper;
	}
	
	@Override
	public final void onError(HttpResult.RequestError error) {}
}
