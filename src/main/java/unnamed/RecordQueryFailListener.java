package unnamed;

public final class RecordQueryFailListener
		implements HttpRequest.ErrorCallback
{
	final WarmUpHelper helper;
	
	public RecordQueryFailListener(WarmUpHelper helper)
	{
		this.helper = helper;
	}
	
	@Override
	public final void onError(HttpResult.RequestError error) {}
}
