function result = pMaximumDrawdown(returns)
%PMAXIMUMDRAWDOWN Largest fall of wealth from its highest point so far (starting at 1) for each row of periodic returns.
if ischar(returns)
    returns = str2num(returns);
end
wealth = cumprod(1 + returns, 2);
peak = max(cummax(wealth, 2), 1);
result = max(1 - wealth ./ peak, [], 2);
end
